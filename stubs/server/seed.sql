-- Seed data of the stand-in web service. {address} is replaced with the server's own host:port.
CREATE TABLE TblMainGroohKala (ID INT PRIMARY KEY, GroupID VARCHAR(20), GroupName NVARCHAR(100), Show VARCHAR(5), Link NVARCHAR(400), FldRate INT);
INSERT INTO TblMainGroohKala VALUES (1, '110', N'لبنیات', 'True', 'https://{address}/img/g1.png', 2);
INSERT INTO TblMainGroohKala VALUES (2, '120', N'نوشیدنی', 'True', 'https://{address}/img/g2.png,https://{address}/img/g1.png', 1);
INSERT INTO TblMainGroohKala VALUES (3, '130', N'شوینده', 'False', '', 3);
